package eu.jaldato.vprotect.engine.inventory.kernel.exception;

/** An inventory command that cannot be run as given. */
public class InventoryException extends RuntimeException {

    public InventoryException(String message) {
        super(message);
    }
}
