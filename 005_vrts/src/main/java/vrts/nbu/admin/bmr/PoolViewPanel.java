package vrts.nbu.admin.bmr;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.common.utilities.CommonPopupMenu;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.IDbId;
import vrts.nbu.admin.bmr.db.ZfsStoragePool;
import vrts.shared.utilities.SharedUtil;

/**
* Represents the ZFS Pool view visual representation
*/
public class PoolViewPanel extends ViewPanel implements DiskViewSelectionListener{
	private Object m_pool = null;
	private EditConfigurationDialog m_editConf = null;
	private int m_pane = 0;
	private int m_selManager =0;
	private boolean m_emptyPoolNode = false;
	
	private boolean m_flagMapped = false;

    /**
     *
     * @param editConf EditConfigurationDialog
     * @param pool Object, pool does not have to actually map to a device
     * @param pane int
     * @param innerBoxes Vector This vector contains all inner box info for a pool, 
     * 					for example, file systems info, volumes info, etc.
     * @param empty boolean Indicate whether the pool has no device associated with it
     * @param manager V-Manager layout
     */
    public PoolViewPanel(EditConfigurationDialog editConf, Object pool,
            int pane, Vector innerBoxes, boolean empty, int manager)
    {
        super();

        m_editConf = editConf;
        // pool must be a ZfsPoolViewObject. Only its storage pool is kept, and that is what
        // selection events compare and what the helpers receive.
        m_pool = ((ZfsPoolViewObject)pool).getStoragePool();
        m_pane = pane;
        m_emptyPoolNode = empty;

        m_selManager = manager;
        // Pane 0 reads the read-only Bmr and any other pane reads the editable one. Pane 0 also
        // gets Map in the popup and pane 1 gets Unmap.
        if (m_pane == 0)
        {
            // This must run before the tooltip, popup menu and background are set, because it
            // fills m_title and m_flagMapped.
            initialize(m_pool, (m_editConf).getReadOnlyBmrObject());
        }
        else
        {
            initialize(m_pool, (m_editConf).getBmrObject());
        }

        setOpaque(false);

        setToolTipText(m_title);
        createPopupMenu();

        // A mapped pool keeps the disabled colour. The selection handlers only change the
        // background while m_flagMapped is false.
        if(m_flagMapped) {
            setBackground(ViewPanel.s_disableMapColor);
        }else {
            setBackground(ViewPanel.s_bodyBkColor);
        }

        m_focusedBorderColor = m_titleBkColor;
        setFocusable(true);

        // Gaining focus broadcasts this pool as selected, and the broadcast returns through
        // diskSelected to highlight it.
        addFocusListener(
            new java.awt.event.FocusListener()
            {
                /**
                 * Method focusGained
                 *
                 * @param fe FocusEvent
                 *
                 */
                public void focusGained(FocusEvent fe)
                {
                    (PoolViewPanel.this.m_editConf.
                                getECVolumesObject()).
                                getDVEventHandler().fireDiskSelected(PoolViewPanel.this.m_pool);
                }

                /**
                 * Method focusLost
                 *
                 * @param fe FocusEvent
                 *
                 */
                public void focusLost(FocusEvent fe)
                {
                    showAsUnSelected();
                }
            }
        );

        addMouseListener(new java.awt.event.MouseAdapter()
        {
            /**
             * Method mousePressed
             *
             * @param e MouseEvent
             *
             */
            public void mousePressed(MouseEvent e)
            {
                // A left press takes focus, and the selection then comes from focusGained. Other
                // buttons fire the selection without taking focus.
                if( e.getButton() == 1 ) {
                    PoolViewPanel.this.requestFocus();
                } else {
                    (PoolViewPanel.this.m_editConf.
                        getECVolumesObject()).
                        getDVEventHandler().fireDiskSelected(PoolViewPanel.this.m_pool);
                }

                // A left double-click opens the properties dialog.
                if(e.getClickCount() == 2 && e.getButton() == 1){
                    if(m_pool != null){
                        showPropertiesDialog();
                    }
                }
            }
        });
    }//end of constructor
    
    /**
     * Method determineIfMapped
     * Determines if a Pool is selected as a target in the configuration tree view
     *
     * @param dg IDbId to match
     * @param trgtVector Vector target
     */
    private void determineIfMapped(final IDbId dg, final Vector trgtVector) {
		// A null id leaves the pool unmapped. m_flagMapped is only ever set to true here, never
		// cleared.
		if (dg != null) {
			Object o = VolFind.findMappedTarget(dg, trgtVector);
			if (o != null) {
				m_flagMapped = true;
			}
		}
	}

    /**
     * Method showAsUnSelected
     *
     */
     
    private void showAsUnSelected() {
    	if (!m_flagMapped) {
    		setBackground(s_bodyBkColor);
    	}
    	m_focusedBorderColor = m_titleBkColor;
    	repaint();
    	return;
    }

    

     /**
     * Method getIconToUse
     *
     * @return ImageIcon
     *
     */
    protected ImageIcon getIconToUse(){
    	if(m_flagMapped) {
    		return(m_iconGrayed);
    	} else {
    		return(m_iconColored);
    	}
    }

    /**
     * Method getSelectedView
     *
     * @return Object
     *
     */
    public Object getSelectedView() {
        return(m_pool);
    }

    /**
     * Method initialize
     *
     * @param pool Object
     * @parm Bmr readOnlyBmrObject
     */
    protected void initialize(Object pool, Bmr   readOnlyBmrObject) {

	m_title = null;
	ZfsStoragePool zfsPool = (ZfsStoragePool) pool;
	String name = zfsPool.getName();
	String size = Utilities.sizeToString (zfsPool.getLength());
	long l = zfsPool.getAvailable();
	// A negative available size is shown as 0.
	if ( l < 0 ) {
		l = 0;
	}
	String freeSize = Utilities.sizeToString (l);

	// The layout is looked up in the Bmr passed in. The mapping check below always uses the
	// editable Bmr, whatever the pane.
	Object layout =  VolCalculations.findZFSLayout (
			readOnlyBmrObject.m_vZfsDeviceToStoragePool , zfsPool.getId());
	m_title =	getPoolViewEltStringInternaName(name, size, freeSize, layout);

	// Is this Zfs Ppool selected in the configuration tree view
	determineIfMapped(zfsPool, m_editConf.getBmrObject().m_vZfsStoragePool);
    }

    private String getPoolViewEltStringInternaName(String name, String size, String freeSize,
                            Object layout )
    {
        // The format with a layout takes four arguments and the one without takes three.
        if( null != layout )
            return SharedUtil.format(LocalizedConstants.FMT_PoolViewEltStringTitleWithLayout,
                                new String[] {name, size, freeSize, layout.toString() } );

        return SharedUtil.format(LocalizedConstants.FMT_PoolViewEltStringTitleWithoutLayout,
                                new String[] {name, size, freeSize});
    }


    /**
     * Method showViewAsSelected
     *
     */
    protected void showViewAsSelected() {
    	if(!m_flagMapped) {
        	setBackground(ViewHelper.s_selColor);
        }
	m_focusedBorderColor = getForeground();
	repaint();

	return;
    }

     /**
     * Method showViewAsUnSelected
     *
     */
    protected void showViewAsUnSelected() {
    	if(!m_flagMapped) {
        	setBackground(s_bodyBkColor);
        }
	m_focusedBorderColor = m_titleBkColor;
	repaint();
    }

     /**
     * diskSelected, implements interface DiskViewSelectionListener
     *
     * @param pool Object
     *
     */
    public void diskSelected(Object pool) {
	boolean flag = false;
	if(pool != null && m_pool != null) {
		Class m_poolClass = m_pool.getClass();
		Class poolClass = pool.getClass();

		// Objects of different classes never match. IDbId objects match on id, and anything else
		// matches on its toString text.
		if ( poolClass.getName().equals( m_poolClass.getName() ) ) {
			if(m_pool instanceof IDbId) {
				if(((IDbId)pool).getId() == ((IDbId)m_pool).getId()) {
					flag = true;
				}
			} else {
				if(pool.toString().equals(m_pool.toString())) {
					flag = true;
				}
			}
		}
    	}

    	// Any selection that is not this pool shows it as unselected.
    	if(flag == true) {
        	showViewAsSelected();
    	} else {
      		showViewAsUnSelected();
    	}
    }

     /**
     * volumeSelected, implements interface DiskViewSelectionListener
     *
     * @param obj Object
     *
     */
    public void volumeSelected(Object obj) {
	// Selecting a volume always unselects the pool.
	showViewAsUnSelected();
    }

    /**
     * Method createPopupMenu
     *
     */
    protected void createPopupMenu() {
        m_menu = new CommonPopupMenu();
        m_menu.armMouse(this);

        // Map and Unmap both receive m_flagMapped. Panes other than 0 and 1 get only Properties.
        if (m_pane == 0)
        {
            m_menu.add(new ViewPanel.ViewMapAction(MNe_Map,
                m_flagMapped));
            if (m_menu.getComponentCount() > 0) {
                m_menu.addSeparator();
            }
        } else if (m_pane == 1)
        {
            m_menu.add(new ViewPanel.ViewUnmapAction(MN_Unmap, m_flagMapped));

            if (m_menu.getComponentCount() > 0) {
                m_menu.addSeparator();
            }
        }

        m_menu.add(new ViewPanel.ViewPropertiesAction(MNe_Properties));
    }

    /**
     * Method doUnmapAction
     *
     */

    public void doUnmapAction() {
    	ECVolumesHelper.doPoolUnmapAction(m_editConf, getSelectedView());
    }


     /**
     * Method showMapWizard
     *
     */

    public void showMapWizard() {
    	ECVolumesHelper.showPoolMapWizard(m_editConf, getSelectedView());
    }

     /**
     * Method showPropertiesDialog
     *
     */
    public void showPropertiesDialog() {
    	ECVolumesHelper.showPoolPropertiesDialog(m_editConf, getSelectedView(), m_pane);
    }
}
