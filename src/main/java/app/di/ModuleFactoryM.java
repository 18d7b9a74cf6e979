/*
 * Lets a DiConstructor build objects through one of two static CoreModuleInterface providers,
 * picked by the type given at construction. FIRST and SECOND are shared instances for types 0 and
 * 1.
 */
package app.di;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;

public final class ModuleFactoryM implements ClassFactory {
    public final int type;
    public static final ModuleFactoryM FIRST = new ModuleFactoryM(0);
    public static final ModuleFactoryM SECOND = new ModuleFactoryM(1);

    public ModuleFactoryM(int i) {
        this.type = i;
    }

    @Override // com.smaato.sdk.core.di.ClassFactory
    public final Object get(DiConstructor diConstructor) {
        switch (this.type) {
            case 0:
                return CoreModuleInterface.A(diConstructor);
            // A type of 2 or more, or below 0, behaves like SECOND.
            default:
                return CoreModuleInterface.d(diConstructor);
        }
    }
}
