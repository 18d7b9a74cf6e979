/*
 * Exposes two static CoreModuleInterface providers as a ClassFactory, whose get() hands the
 * DiConstructor to the one the final type field selects. FIRST and SECOND are shared instances for
 * 0 and 1.
 */
package app.di;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;

public final class ModuleFactoryQ implements ClassFactory {
    public final int type;
    public static final ModuleFactoryQ FIRST = new ModuleFactoryQ(0);
    public static final ModuleFactoryQ SECOND = new ModuleFactoryQ(1);

    public ModuleFactoryQ(int i) {
        this.type = i;
    }

    @Override // com.smaato.sdk.core.di.ClassFactory
    public final Object get(DiConstructor diConstructor) {
        switch (this.type) {
            case 0:
                return CoreModuleInterface.G(diConstructor);
            // All types other than 0 fall through to here.
            default:
                return CoreModuleInterface.B(diConstructor);
        }
    }
}
