/*
 * Keeps its owner only through a weak reference, so this listener never keeps the owner alive;
 * each callback re-reads the reference before calling into objects reached from the owner.
 */
package com.google.android.gms.internal.ads;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

final class ll1 implements v60
{
    private final WeakReference ownerRef;
    
    ll1(final ql1 owner, final kl1 other) {
        // The second constructor argument is not stored.
        this.ownerRef = new WeakReference<>(owner);
    }
    
    // Reacts only to the "_ac" event while the owner is still alive.
    @Override
    public final void a(final Object o, final Map map) {
        final ql1 owner = (ql1)this.ownerRef.get();
        if (owner == null) {
            return;
        }
        if ("_ac".equals(map.get("eventName"))) {
            ql1.z(owner).E();
            if ((Boolean) s0.w_2.c().b(b00.M8)) {
                ql1.C(owner).v();
                final Object s = map.get("sccg");
                // TextUtils.isEmpty treats null as empty, so p() runs only when a non-empty "sccg"
                // entry is present.
                if (!TextUtils.isEmpty((CharSequence)s)) {
                    ql1.C(owner).p();
                }
            }
        }
    }
}
