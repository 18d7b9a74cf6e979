/*
 * A stateless singleton implementing l_2. The no-argument createExtractors returns the array from
 * a_2.e(), and the Uri-and-map overload delegates to C_2.a with this factory.
 */
package media.extractors;

import android.net.Uri;

import com.applovin.exoplayer2.e.C_2;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l_2;

import java.util.Map;

public final class DefaultExtractorsFactory implements l_2 {
    public static final DefaultExtractorsFactory instance = new DefaultExtractorsFactory();

    /**
     * The private constructor keeps instance the only object of this class.
     */
    private DefaultExtractorsFactory() {}

    @Override // com.applovin.exoplayer2.e.l_2
    public h_2[] a(Uri uri, Map map) {
        return C_2.a(this, uri, map);
    }

    @Override // com.applovin.exoplayer2.e.l_2
    public final h_2[] createExtractors() {
        return com.applovin.exoplayer2.e.a.a_2.e();
    }
}
