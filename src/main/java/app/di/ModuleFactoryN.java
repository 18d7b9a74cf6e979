/*
 * Adapts two static CoreModuleInterface providers to ClassFactory, with the final type field
 * choosing which one receives the DiConstructor. FIRST and SECOND are ready-made instances for
 * types 0 and 1.
 */
package app.di;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;

public final class ModuleFactoryN implements ClassFactory {
    public final int type;
    public static final ModuleFactoryN FIRST = new ModuleFactoryN(0);
    public static final ModuleFactoryN SECOND = new ModuleFactoryN(1);

    public ModuleFactoryN(int i) {
        this.type = i;
    }

    @Override // com.smaato.sdk.core.di.ClassFactory
    public final Object get(DiConstructor diConstructor) {
        switch (this.type) {
            case 0:
                return CoreModuleInterface.y(diConstructor);
            // Any type other than 0, such as 6, ends here.
            default:
                return CoreModuleInterface.k(diConstructor);
        }
    }
}
