/*
 * Routes a DiConstructor to one of two static CoreModuleInterface providers through ClassFactory,
 * selected by the final type field. FIRST and SECOND are shared instances for types 0 and 1.
 */
package app.di;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;

public final class ModuleFactoryJ implements ClassFactory {
    public final int type;
    public static final ModuleFactoryJ FIRST = new ModuleFactoryJ(0);
    public static final ModuleFactoryJ SECOND = new ModuleFactoryJ(1);

    public ModuleFactoryJ(int i) {
        this.type = i;
    }

    @Override // com.smaato.sdk.core.di.ClassFactory
    public final Object get(DiConstructor diConstructor) {
        switch (this.type) {
            case 0:
                return CoreModuleInterface.J(diConstructor);
            // All types other than 0 end here, for example 7.
            default:
                return CoreModuleInterface.j(diConstructor);
        }
    }
}
