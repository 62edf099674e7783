/*
 * Lets an object report a name, which may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface NamedItem {

    @Nullable String getName();
}
