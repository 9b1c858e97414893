/*
 * A Runnable that carries two ints and, when run, passes them to whatever to0.I returns for the
 * stored parent, dropping them if that is null.
 */
package com.google.android.gms.internal.ads;

final class oo0 implements Runnable
{
    final       to0      d;
    final       int      b;
    final       int      c;

    oo0(final to0 parent, final int first, final int second) {
        this.d = parent;
        this.b = first;
        this.c = second;
    }

    @Override
    public final void run() {
        final to0 parent = this.d;
        if (to0.I(parent) != null) {
            to0.I(parent).w0(this.b, this.c);
        }
    }
}
