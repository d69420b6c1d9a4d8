package vrts.nbu.admin.icache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Abstract iterator should be used in every class representing
 * a collection of objects and granting iteration through them.
 */
public abstract class AbstractIterator implements Iterator {

    /**
     * Actual iterator to iterate through collection of objects
     */
    private Iterator m_iterator;

    /**
     * Container of all objects to be iterated
     */
    private ArrayList m_container;

    /**
     * internal iterator to be used in the empty containers
     */
    private static final EmptyIterator EMPTY_ITERATOR = new EmptyIterator();


    /**
     * Default constructor.
     * <p>Children classes can use this constructor only for some
     * purposes with different then default behaviour.
     */
    protected AbstractIterator() {

        // An empty container makes the iterator behave as empty until a subclass fills it.
        m_container = new ArrayList();
    }

    /**
     * Constructor to initialize internal container
     * with a list containing the objects to be iterated.
     * <p> Should be used in almost all cases.
     */
    public AbstractIterator(ArrayList list) { 
        // The list is used directly, not copied, so later changes to it are seen by this iterator
        // and by sort().
        m_container = list;
    }

    /**
     * Constructor to initialize internal container
     * with objects given in iterator's objects.
     */
    public AbstractIterator(Iterator iterator) { 

        // The source iterator is drained into a private copy and is exhausted afterwards.
        m_container = new ArrayList(100);
        while (iterator.hasNext()) {
            m_container.add(iterator.next());
        }
    }

    /**
     * Constructor to initialize internal container
     * with objects given in array.
     */
    public AbstractIterator(Object [] array) { 

        // Copies the array's elements in order. A zero-length array gives an empty container.
        m_container = new ArrayList(array.length);
        int size = array.length;
        if (size > 0) {
            int i = 0;
            while (size-- > 0) {
                m_container.add(array[i++]);
            }
        }
    }

    /**
     * Gets the internal container of all of the objects/items
     */
    public Collection getContainer() {
        // Resets the position, so the next hasNext() starts from the beginning again.
        reset();
        return m_container;
    }

    /**
     * @see Iterator
     */
    public boolean hasNext() {

        // The underlying iterator is created lazily here, on first use after construction, reset()
        // or dispose().
        if (m_iterator == null) {
            if (m_container != null && m_container.size() > 0) {
                m_iterator = m_container.iterator();
            }
            else {
                // An empty or disposed container shares one stateless EmptyIterator rather than
                // creating a new one.
                m_iterator = EMPTY_ITERATOR;
            }
        }

        return m_iterator.hasNext();
    }

    /**
     * @see Iterator
     */
    public Object next() {        

        Object object = null;

        if (hasNext()) {
            object = m_iterator.next();
        }
        else {
            throw new NoSuchElementException();
        }

        return object;
    }

    /**
     * @see Iterator
     */   
    public void remove() {
        // Valid only after next(). On an empty container the EmptyIterator throws
        // UnsupportedOperationException.
        m_iterator.remove();
    }


    /**
     * Gets count of objects in internal collection.
     */
    public int size() {
        return m_container != null? m_container.size() : 0;
    }

    /**
     * Restarts the iterator, sets it to new position at
     * the beginning of collection of elements to be iterated.
     */
    public void reset() {
        m_iterator = null;
    }

    /**
     * Cleans internal collection.
     */ 
    public void dispose() {
        // After this call, size() returns 0 and iteration sees nothing.
        m_container = null;
        m_iterator = null;
    }

    /**
     * Gets the information about iterators state.
     * @return true if iterator is at some position different
     * then at its beginning; otherwise false .
     */
    protected boolean isIterating() {
        // True from the first hasNext() or next() until reset(). Callers must reset before
        // sorting.
        return m_iterator != null;
    }


    /**
     * This method sorts elements of collection with to given
     * comparator.
     *
     * @param comparator to be using during sort.
     */
    public void sort(Comparator comparator) {

        // Sorting while an iteration is in progress throws ConcurrentModificationException. A null
        // comparator, or fewer than two elements, leaves the order unchanged.
        if (!isIterating()) {
            if (comparator != null) {
                int size = size();
                if (size > 1) {
                    performSort(size, comparator);
                }
            }
        }
        else {
            throw new ConcurrentModificationException();
        }
    }

    /**
     * Implementation of InsertionSort algorithm.
     *
     * @param size count of elements to be sorted
     * @param comparator comparator
     */
    private void performSort(int size, Comparator comparator) {

        // In-place insertion sort, quadratic in size. It swaps only on compare > 0, so equal
        // elements keep their order. Example: [3,1,2] becomes [1,3,2] at i=1 and [1,2,3] at i=2.
        int i = 0, j;
        while (size-- > 0 ) {
            j = i;
            while (j > 0 && comparator.compare(m_container.get(j-1),
                                               m_container.get(j)) > 0) {
                swap(j, j-1);
                j--;
            }
            i++;
        }
    }
    
    /**
     * Swaps elements in internal container.
     *
     * @param one index of first element to be swapped.
     * @param two index of second element to be swapped.
     */
    private void swap(int one, int two) {
        Object object = m_container.get(one);
        m_container.set(one, m_container.get(two));
        m_container.set(two, object);
    }

    /**
     * Method clones object.
     */
    public Object clone() {
        AbstractIterator object = null;
        try {
            // Shallow clone: the copy shares m_container with the original.
            object = (AbstractIterator) super.clone();
        } 
        catch(CloneNotSupportedException ex) {
            throw new RuntimeException("exception during clone");
        }
        // Clearing the position makes the clone start from the beginning, independent of where the
        // original is.
        object.m_iterator = null;
        return object;        
    }


    /**
     * Empty iterator.
     */
    public static class EmptyIterator implements Iterator {

        /**
         * Always reports zero elements. next() and remove() always throw.
         */
        public int size() {   
            return 0;
        }
        public boolean hasNext() {
            return false;
        }        
        public Object next() {
            throw new NoSuchElementException();
        }
        public void remove() {   
            throw new UnsupportedOperationException();
        }

    } // class EmptyIterator
    
}
