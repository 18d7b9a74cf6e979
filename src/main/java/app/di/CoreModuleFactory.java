/*
 * Wraps three static CoreModuleInterface providers as a ClassFactory. Both the module and the
 * selector are final and set once. As a result, every get() call on one instance forwards the same
 * module, together with the DiConstructor, to the same provider.
 */
package app.di;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;

public final class CoreModuleFactory implements ClassFactory {
    // Selects which CoreModuleInterface provider get() calls
    public final int type;
    /**
     * The first argument handed to whichever provider get() picks.
     */
    public final CoreModuleInterface module;

    public CoreModuleFactory(CoreModuleInterface m, int i) {
        this.type = i;
        this.module = m;
    }

    @Override // com.smaato.sdk.core.di.ClassFactory
    public final Object get(DiConstructor diConstructor) {
        switch (this.type) {
            case 0:
                return CoreModuleInterface.w(this.module, diConstructor);
            case 1:
                return CoreModuleInterface.t(this.module, diConstructor);
            // Any type other than 0 or 1, negatives included, ends here.
            default:
                return CoreModuleInterface.C(this.module, diConstructor);
        }
    }
}
