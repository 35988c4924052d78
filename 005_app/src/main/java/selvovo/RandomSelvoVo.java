/*
 * Stateless SelvoVo singleton returned for the random explicit hash key type; the private
 * constructor blocks other instances.
 */
package selvovo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Unmodifiable;

@Unmodifiable
public class RandomSelvoVo extends SelvoVo {

    public static final @NotNull RandomSelvoVo INSTANCE = new RandomSelvoVo();

    private RandomSelvoVo() {
    }
}
