/*
 * Presents two static CoreModuleInterface providers to a DiConstructor as a ClassFactory. The type
 * field, set once in the constructor, decides which one get() uses. FIRST and SECOND cover types 0
 * and 1.
 */
package app.di;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;

public final class ModuleFactoryI implements ClassFactory {
    public final int type;
    public static final ModuleFactoryI FIRST = new ModuleFactoryI(0);
    public static final ModuleFactoryI SECOND = new ModuleFactoryI(1);

    public ModuleFactoryI(int i) {
        this.type = i;
    }

    @Override // com.smaato.sdk.core.di.ClassFactory
    public final Object get(DiConstructor diConstructor) {
        switch (this.type) {
            case 0:
                return CoreModuleInterface.h(diConstructor);
            // Type 4, like any value other than 0, behaves as SECOND.
            default:
                return CoreModuleInterface.p(diConstructor);
        }
    }
}
