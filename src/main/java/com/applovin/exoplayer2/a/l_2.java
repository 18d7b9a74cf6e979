/*
 * Captures an object and an int. invoke routes them, with its argument, to one of five static
 * targets according to the kind in b, while then() forwards them with the completed task to
 * FirebaseAuthCredentialsProvider.a.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.auth.FirebaseAuthCredentialsProvider;

public final class l_2 implements p_2.a_2, Continuation {

    public final int b;
    public final Object c;
    public final int d;

    /**
     * Every switch branch stores the same two values, so the kind matters only for dispatch in
     * invoke; kind 0 is stored through the default branch.
     */
    public l_2(b_2.a_2 eventTime, int value, int kind) {
        this.b = kind;
        switch (kind) {
            case 1:
                this.c = eventTime;
                this.d = value;
                return;
            case 2:
                this.c = eventTime;
                this.d = value;
                return;
            case 3:
                this.c = eventTime;
                this.d = value;
                return;
            default:
                this.c = eventTime;
                this.d = value;
                return;
        }
    }

    /**
     * Fixes the kind at 5, which invoke would send to its default target; these instances are
     * meant for then().
     */
    public l_2(FirebaseAuthCredentialsProvider firebaseAuthCredentialsProvider, int value) {
        this.b = 5;
        this.c = firebaseAuthCredentialsProvider;
        this.d = value;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public void invoke(Object object) {
        // Kinds 0 to 3 each have their own target; any other value goes to a_2.S, for example kind
        // 4 or a negative kind.
        switch (this.b) {
            case 0:
                a_2.n((b_2.a_2) this.c, this.d, (b_2) object);
                return;
            case 1:
                a_2.Z((b_2.a_2) this.c, this.d, (b_2) object);
                return;
            case 2:
                a_2.X((b_2.a_2) this.c, this.d, (b_2) object);
                return;
            case 3:
                a_2.w((b_2.a_2) this.c, this.d, (b_2) object);
                return;
            default:
                a_2.S((b_2.a_2) this.c, this.d, (b_2) object);
                return;
        }
    }

    /**
     * The completed task is passed last, after the provider and the int captured at construction.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        return FirebaseAuthCredentialsProvider.a((FirebaseAuthCredentialsProvider) this.c, this.d, task);
    }
}
