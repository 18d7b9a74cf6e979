/*
 * Adapts two static CoreModuleInterface providers to the ClassFactory interface. The final type
 * field decides which one get() calls with the DiConstructor. FIRST and SECOND are ready-made
 * instances for 0 and 1.
 */
package app.di;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;

public final class ModuleFactoryS implements ClassFactory {
    public final int type;
    public static final ModuleFactoryS FIRST = new ModuleFactoryS(0);
    public static final ModuleFactoryS SECOND = new ModuleFactoryS(1);

    public ModuleFactoryS(int i) {
        this.type = i;
    }

    @Override // com.smaato.sdk.core.di.ClassFactory
    public final Object get(DiConstructor diConstructor) {
        switch (this.type) {
            case 0:
                return CoreModuleInterface.c(diConstructor);
            // Every type except 0, such as 3, ends here.
            default:
                return CoreModuleInterface.q(diConstructor);
        }
    }
}
