/*
 * Declares adding an object and removing an element.
 */
package WorkSpace.CubeConfiguration;

public interface DNDComponentInterface {
    void addElement(Object o);
    void removeElement();
}
