/*
 * Turns one semicolon-separated line of storage-unit command output into a StorageUnitInfo, and
 * wraps target storage-unit records into TargetStorageUnitInfo objects. createStorageUnitInfo
 * walks the tokens in order and pairs each one with a field key from a fixed table. Several keys
 * read properties set by earlier tokens, so the token order matters. parseStringToken and
 * getMediaServerList handle single fields, and parseTargetStuInfo is separate from the line
 * parsing.
 */
package vrts.nbu.admin.icache.storageunit.parser;

import Symantec.NetBackup.SL.STUMgmt.TargetStuInfo;

import java.util.StringTokenizer;

import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitType;
import vrts.nbu.admin.icache.storageunit.dto.TargetStorageUnitInfo;
import vrts.shared.NBUConstants;
import vrts.shared.admin.StorageUnitConstants;

public class StorageUnitParser implements StorageUnitConstants, NBUConstants
{
	/**
	 * Divisor that turns byte counts into whole megabytes: 3145728 becomes 3, and anything under
	 * 1048576 becomes 0 because long division truncates.
	 */
	private static final long megabyte = 1024 * 1024;

	public static StorageUnitInfo createStorageUnitInfo(String masterServerName, String commandOutput)
	{
		StorageUnitInfo storageUnitInfo = new StorageUnitInfo(masterServerName);

		// Null input throws. Empty input gives a result with every field at its default, because
		// the loop stops at the first missing token, and a short line leaves its later fields
		// unset the same way.
		if (commandOutput == null)
			throw new IllegalArgumentException("String argument for StorageUnitInfo was null");

		// StringTokenizer returns no empty tokens, so every field must be non-empty to keep its
		// position; "a;;b" yields only two tokens.
		StringTokenizer tokenizer = new StringTokenizer(commandOutput, ";");

		// Field keys in the order the tokens appear in the command output
		int[] properties = { 0, 1, 2, 3, 4, 5, 6, 8,
				10, 11, 12, 13, 9, 15,
				16, 17, 21, 22, 18, 19, 20,
				26, 27, 28 };

		// Token i goes to key properties[i]: the 8th token gets key 8 and the 13th gets key 9.
		// Keys 8 and 17 have no case, so those tokens are read and dropped, and tokens past the
		// 24th are never read.
		for (int i = 0; i < properties.length; i++)
		{
			int propertyKey = properties[i];
			if (!tokenizer.hasMoreTokens())
				break;

			String token = tokenizer.nextToken();
			// Numeric fields go through parseInt or parseLong, so a non-numeric token throws
			// NumberFormatException out of this method.
			switch (propertyKey)
			{
			case 0:
				storageUnitInfo.setLabel(token);
				break;

			case 1:
				storageUnitInfo.setSUType(StorageUnitType.getSUType_int(token));
				break;

			case 2:
				// Either marker means no single media server and is stored as null, which later
				// stops key 16 from seeding the media server list.
				if (token.equals("_STU_NO_DEV_HOST_") || token.equals("STU_SUBSET_DEV_HOST"))
				{
					storageUnitInfo.setMediaServerName(null);
				} else
				{
					storageUnitInfo.setMediaServerName(token);
				}
				break;

			case 3:
				storageUnitInfo.setRobotType(Integer.parseInt(token));
				break;

			case 4:
				storageUnitInfo.setRobotNumber(Integer.parseInt(token));
				break;

			case 5:
				storageUnitInfo.setDensityType(Integer.parseInt(token));
				break;

			case 6:
			{
				// Relies on key 1 being read first: type 0 stores the count as max concurrent
				// jobs, and any other type stores it as max concurrent drives.
				if (storageUnitInfo.getSUType() == 0)
				{
					storageUnitInfo.setMaxConcurrentJobs(Integer.parseInt(token));
				} else
				{
					storageUnitInfo.setMaxConcurrentDrives(Integer.parseInt(token));
				}
				break;
			}

			case 9:
			{
				if (token.equals("*NULL*"))
				{
					// The *NULL* marker becomes an empty string here, whereas parseStringToken
					// turns the same marker into null for the path name.
					storageUnitInfo.setNdmpAttachHost("");
				} else
				{
					storageUnitInfo.setNdmpAttachHost(token);
				}
				break;
			}

			case 10:
			{
				if (storageUnitInfo.getSUType() == 0)
				{
					storageUnitInfo.setPathName(parseStringToken(token));
				}
				break;
			}

			case 11:
			{
				storageUnitInfo.setOnDemand(token.equals("1"));
				break;
			}

			case 12:
			{
				storageUnitInfo.setMaxMpx(Integer.parseInt(token));
				break;
			}

			case 13:
				storageUnitInfo.setMaxFragmentSize(Integer.parseInt(token));
				break;

			case 15:
			{
				int flags = Integer.parseInt(token);
				// Bit 1 sets disk staging, bit 2 sets both block sharing and file-system export,
				// bit 8 sets block sharing alone, and 0x20 sets WORM. For example, 3 turns on
				// staging, sharing and export.
				storageUnitInfo.setDiskStaging((flags & 1) == 1);
				if ((flags & 2) == 2 ||
						(flags & 8) == 8) {
					storageUnitInfo.setBlockSharing(true);
				} else {
					storageUnitInfo.setBlockSharing(false);
				}
				storageUnitInfo.setFileSystemExport((flags & 2) == 2);
				storageUnitInfo.setWormEnabled((flags & 0x20) == 0x20);
				break;
			}

			case 16:
			{
				storageUnitInfo.setSUDiskType(Integer.parseInt(token));
				// seed the media server list with the single media server, if any
				if (storageUnitInfo.getMediaServerName() != null)
				{
					storageUnitInfo.setMediaServerList(new String[] { storageUnitInfo.getMediaServerName() });
				}

				break;
			}

			case 18:
				storageUnitInfo.setHighWaterMark(Integer.parseInt(token));
				break;

			case 19:
				storageUnitInfo.setLowWaterMark(Integer.parseInt(token));
				break;

			case 20:
			{
				storageUnitInfo.setOkOnRoot(token.equals(Integer.toString(1)));
				break;
			}

			case 21:
				storageUnitInfo.setCapacity(Long.parseLong(token) / megabyte);
				break;

			case 22:
				storageUnitInfo.setAvailableSpace(Long.parseLong(token) / megabyte);
				break;

			case 26:
				// Runs after keys 1 and 16, so the type checks see them. Basic disk types get "-"
				// as the group name, and non-disk types leave it unset.
				if (storageUnitInfo.isDiskType())
				{
					if (!storageUnitInfo.isBasicDiskType())
					{
						storageUnitInfo.setDiskGroupName(token);
					} else
					{
						storageUnitInfo.setDiskGroupName("-");
					}
				}
				break;

			case 27:
			{
				// Replaces the list seeded at key 16, but only for OpenStorage disk types whose
				// field is not *NULL*.
				if (storageUnitInfo.isOpenStorageDiskType() && !token.equals("*NULL*"))
				{
					storageUnitInfo.setMediaServerList(getMediaServerList(token));
				}
				break;
			}

			case 28:
			{
				int dpFlags = Integer.parseInt(token);
				// Each setter tests one bit; 0xC00000 marks the unit as primary and
				// snapshot-enabled and leaves the other four flags false.
				storageUnitInfo.setSnapshotEnabled((dpFlags & 0x800000) == 0x800000);
				storageUnitInfo.setPrimary((dpFlags & 0x400000) == 0x400000);
				storageUnitInfo.setReplicationSource((dpFlags & 0x2000000) == 0x2000000);
				storageUnitInfo.setReplicationTarget((dpFlags & 0x4000000) == 0x4000000);
				storageUnitInfo.setMirror((dpFlags & 0x1000000) == 0x1000000);
				storageUnitInfo.setIndependent((dpFlags & 0x8000000) == 0x8000000);
				break;
			}
			}
		}

		return storageUnitInfo;
	}

	private static String parseStringToken(String token)
	{
		if (token.equals("*NULL*"))
		{
			return null;
		}

		return token;
	}

	private static String[] getMediaServerList(String token)
	{
		// "a,b" gives {"a","b"}; empty entries between commas are skipped by both countTokens and
		// nextToken, so the array has no gaps.
		StringTokenizer hostList = new StringTokenizer(token, ",");
		String[] mediaServers = new String[hostList.countTokens()];
		for (int index = 0; index < mediaServers.length; index++)
		{
			mediaServers[index] = hostList.nextToken();
		}

		return mediaServers;
	}

	public static TargetStorageUnitInfo[] parseTargetStuInfo(TargetStuInfo[] targetStuInfos)
	{
		// Null or zero-length input returns null rather than an empty array; otherwise each entry
		// is wrapped at the same index.
		if (targetStuInfos == null || targetStuInfos.length == 0)
		{
			return null;
		}

		TargetStorageUnitInfo[] targetStorageUnitInfos = new TargetStorageUnitInfo[targetStuInfos.length];
		for (int i = 0; i < targetStuInfos.length; i++)
		{
			targetStorageUnitInfos[i] = new TargetStorageUnitInfo(targetStuInfos[i]);
		}

		return targetStorageUnitInfos;
	}
}
