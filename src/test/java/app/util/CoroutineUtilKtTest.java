package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.internal.ScopeCoroutine;
import org.junit.Test;

public class CoroutineUtilKtTest {
    private final List<Object> resumed = new ArrayList<>();

    private ScopeCoroutine<String> newScope() {
        return new ScopeCoroutine<>(EmptyCoroutineContext.INSTANCE, new Continuation<String>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                resumed.add(result);
            }
        });
    }

    @Test
    public void aBlockThatReturnsGivesItsValueInPlace() {
        Object result = CoroutineUtilKtKt.runUndispatched(newScope(), "sunny", (receiver, continuation) -> receiver + " day");
        assertEquals("sunny day", result);
    }

    @Test
    public void aBlockThatThrowsRethrowsItsError() {
        IllegalStateException error = new IllegalStateException("no forecast");
        try {
            CoroutineUtilKtKt.runUndispatched(newScope(), "rain", (receiver, continuation) -> {
                throw error;
            });
        } catch (IllegalStateException e) {
            assertSame(error, e);
            return;
        }
        throw new AssertionError("the block's error was not rethrown");
    }
}
