/*
 * Lets a DiConstructor reach two static CoreModuleInterface providers through ClassFactory. The
 * final type field, fixed at construction, picks the one get() calls. FIRST and SECOND are shared
 * instances for types 0 and 1.
 */
package app.di;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;

public final class ModuleFactoryB implements ClassFactory {
    public final int type;
    public static final ModuleFactoryB FIRST = new ModuleFactoryB(0);
    public static final ModuleFactoryB SECOND = new ModuleFactoryB(1);

    public ModuleFactoryB(int i) {
        this.type = i;
    }

    @Override // com.smaato.sdk.core.di.ClassFactory
    public final Object get(DiConstructor diConstructor) {
        switch (this.type) {
            case 0:
                return CoreModuleInterface.O(diConstructor);
            // Any type but 0, such as 5, lands here as well.
            default:
                return CoreModuleInterface.s(diConstructor);
        }
    }
}
