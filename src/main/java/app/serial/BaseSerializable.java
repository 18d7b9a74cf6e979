/*
 * Marks subclasses as Serializable but adds no state or behavior of its own.
 */
package app.serial;

import java.io.Serializable;

public class BaseSerializable implements Serializable {

    private static final long serialVersionUID = 42L;

}
