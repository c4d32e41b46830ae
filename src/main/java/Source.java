/*
 * Interface for a source supplying items, counts, names, keys and a label, plus a run call.
 */
import java.util.Vector;

public interface Source {

	Vector getItems(Object[] args);

	int size2(Object[] args);

	void run(Object[] args);

	String[] getNames(Object[] args);

	String getLabel(Object[] args);

	String[] getKeys(Object[] args);

	int getCount(Object[] args);
}
