/*
 * Drives AdBidState through one fixed call sequence, checking its two boolean queries and the
 * string that f() returns.
 */
package media.bidding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.criteo.publisher.j0.g_2;
import org.junit.Test;

public class AdBidStateTest {
    private final AdBidState state = new AdBidState(new AdTagConfig() {
        // The macro appears twice, so "a=u&b=u" below shows that every occurrence takes "u", not
        // only the first.
        @Override public String getAdTagTemplate() { return "a=%M%&b=%M%"; }
        @Override public String getAdTagMacro() { return "%M%"; }
    }, new g_2());

    @Test
    public void fillsEveryMacroAndClearsOnReset() {
        state.b("u");
        assertEquals("a=u&b=u", state.f());
        state.d();
        assertTrue(state.h());
        assertFalse(state.g());
        state.e();
        assertTrue(state.g());
        assertFalse(state.h());
        state.a();
        assertFalse(state.g() || state.h());
        state.e();
        state.i();
        assertFalse(state.g() || state.h());
        assertEquals("", state.f());
    }
}
