/*
 * One object that plays one of several roles for the ads, measurement and database interfaces it
 * implements, with the constructor fixing the role. The constructor sets kind and decides what
 * target and state hold, and each method casts those two fields to the types its role expects.
 * Only k, e and h look at kind; a(), a_6, h_4 and m cast without checking it. Calling a method on
 * an instance built for a different role therefore fails with a ClassCastException. The
 * no-argument constructor builds a command registry that dispatchRequest then reads, so
 * registration must finish before any dispatch.
 */
package app.ads;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.internal.ads.am0;
import com.google.android.gms.internal.ads.b60;
import com.google.android.gms.internal.ads.b70;
import com.google.android.gms.internal.ads.bb1;
import com.google.android.gms.internal.ads.bn0;
import com.google.android.gms.internal.ads.de1;
import com.google.android.gms.internal.ads.fv1;
import com.google.android.gms.internal.ads.gf1;
import com.google.android.gms.internal.ads.k50;
import com.google.android.gms.internal.ads.lf1;
import com.google.android.gms.internal.ads.lj;
import com.google.android.gms.internal.ads.o50;
import com.google.android.gms.internal.ads.ph0;
import com.google.android.gms.internal.ads.pj;
import com.google.android.gms.internal.ads.ql1;
import com.google.android.gms.internal.ads.rs1;
import com.google.android.gms.internal.ads.rx0;
import com.google.android.gms.internal.ads.sq1;
import com.google.android.gms.internal.ads.vb2;
import com.google.android.gms.internal.ads.xv1;
import com.google.android.gms.internal.ads.yx;
import com.google.android.gms.internal.ads.z31;
import com.google.android.gms.internal.measurement.a0_2;
import com.google.android.gms.internal.measurement.b0_2;
import com.google.android.gms.internal.measurement.c0;
import com.google.android.gms.internal.measurement.d0_2;
import com.google.android.gms.internal.measurement.n4_2;
import com.google.android.gms.internal.measurement.t_2;
import com.google.android.gms.internal.measurement.u_2;
import com.google.android.gms.internal.measurement.v_2;
import com.google.android.gms.internal.measurement.w_2;
import com.google.android.gms.internal.measurement.y_2;

import eval.ExecutionContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class MultiTaskHandler implements ql1, fv1, ph0, sq1, b70, de1, z31 {
    // Selects which role this instance plays.
    public final int kind;
    /**
     * Not final, and left null by the String constructor; depending on the role it holds a loader,
     * a fallback handler, a byte array, a query id or a parameter map.
     */
    public Object state;
    public final Object target;

    /**
     * Role 7 pairs a bb1 state with a yx target.
     */
    public MultiTaskHandler(bb1 stateValue, yx targetValue) {
        kind = 7;
        this.state = stateValue;
        this.target = targetValue;
    }

    /**
     * Role 4: target is the fixed string "Google", which e() later passes to the loader's B
     * method.
     */
    public MultiTaskHandler(am0 loader) {
        kind = 4;
        this.state = loader;
        this.target = "Google";
    }

    /**
     * Role 13 keeps only the string, which c() returns; state stays null.
     */
    public MultiTaskHandler(String value) {
        kind = 13;
        this.target = value;
    }

    /**
     * The caller chooses the role, so the target and state types must match what the methods used
     * for that kind cast them to.
     */
    public MultiTaskHandler(Object targetValue, int kindValue, Object stateValue) {
        kind = kindValue;
        this.target = targetValue;
        this.state = stateValue;
    }


    /**
     * Role 12 registry: target maps command ids to handlers, and state holds the t_2(1) fallback
     * for names that have no handler.
     */
    public MultiTaskHandler() {
        kind = 12;
        target = new HashMap<>();
        t_2 defaultHandler = new t_2(1);
        state = defaultHandler;
        // Registration order matters, because Map.put replaces an earlier entry, so a later
        // handler that lists the same id wins.
        registerHandlers(new t_2(0));
        registerHandlers(new v_2());
        registerHandlers(new w_2());
        registerHandlers(new y_2());
        registerHandlers(new a0_2());
        registerHandlers(new b0_2());
        registerHandlers(new c0());
    }

    /**
     * Works only when target is a String, as in role 13.
     */
    public final String c() {
        return (String) this.target;
    }

    /**
     * Works only when state is a Map, as in the role that m() uses.
     */
    public final Map d() {
        return (Map) this.state;
    }

    public final void registerHandlers(u_2 handler) {
        // Each d0_2 the handler lists is keyed by the decimal string of its q field; for example,
        // q 42 maps "42" to this handler.
        Iterator it = ((ArrayList<d0_2>) handler.a).iterator();
        while (it.hasNext()) {
            d0_2 command = (d0_2) it.next();
            String key = Integer.valueOf(command.q).toString();
            ((Map) this.target).put(key, handler);
        }
    }


    @Override
    public final void k(Throwable th) {
        // Role 4 ignores the failure. Any other role records the throwable on the gf1 result and
        // sets its flag to false before handing it to the lf1 callback, so the callback sees the
        // updated result.
        switch (kind) {
            case 4:
                break;
            default:
                lf1 callback = (lf1) this.target;
                gf1 result = (gf1) this.state;
                result.r0(th);
                result.p0(false);
                callback.a(result);
                break;
        }
    }


    @Override // com.google.android.gms.internal.ads.fv1
    public final xv1 a() {
        int i = o50.M;
        // Reads the inner source first, then wraps the byte array in rs1 and passes it with its
        // length and the inner result into k50.
        fv1 source = (fv1) this.target;
        byte[] bytes = (byte[]) this.state;
        xv1 inner = source.a();
        rs1 wrapper = new rs1(bytes);
        int length = bytes.length;
        return new k50(wrapper, length, inner);
    }

    @Override
    public final Object a_6() {
        // Passes the config's e field to the lj held in state and returns what that call produces.
        pj config = (pj) this.target;
        return ((lj) this.state).c(config.e);
    }


    @Override
    public final void e(Object obj) {
        int i = this.kind;
        // Only role 4 acts: the loader's j gets the b60 event, then B runs with the "Google"
        // target and true, then F is set to TRUE. Every other kind ignores the call.
        switch (i) {
            case 4:
                b60 event = (b60) obj;
                am0 loader = (am0) this.state;
                loader.j.o(event);
                loader.B((String) this.target, true);
                loader.F.f(Boolean.TRUE);
                break;
        }
    }

    @Override
    public final void h(Object obj) {
        // Every branch only casts obj to vb2, so the call has no effect except throwing when obj
        // is not a vb2.
        switch (kind) {
            case 9: {
                vb2 value = (vb2) obj;
                break;
            }
            case 10: {
                vb2 value = (vb2) obj;
                break;
            }
            default: {
                vb2 value = (vb2) obj;
                break;
            }
        }
    }

    // Routes a call to the handler registered for its name, or to the default handler.
    public final com.google.android.gms.internal.measurement.n_2 dispatchRequest(ExecutionContext context, com.google.android.gms.internal.measurement.n_2 command) {
        // Runs on the context before the command type is checked, so it runs for every call.
        n4_2.c(context);
        // Anything other than an o_2 call is returned unchanged.
        if (!(command instanceof com.google.android.gms.internal.measurement.o_2)) {
            return command;
        }
        com.google.android.gms.internal.measurement.o_2 call = (com.google.android.gms.internal.measurement.o_2) command;
        ArrayList args = call.r;
        Map handlers = (Map) this.target;
        String name = call.q;
        // Falls back to the t_2 held in state when the name is not a registered id; for example,
        // "42" goes to its registered handler and an unknown name goes to the fallback. Only the
        // role-12 instance has this map.
        u_2 handler = handlers.containsKey(name) ? (u_2) handlers.get(name) : (t_2) this.state;
        return handler.a(name, context, args);
    }


    @Override
    public final Object h_4(Object obj) {
        String queryId = (String) this.state;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        int stateCode = rx0.s;
        // Deletes the buffered pings for the query id held in state whose event_state is 0, bound
        // as the string "0". The method always returns null.
        database.delete("offline_buffered_pings", "gws_query_id = ? AND event_state = ?", new String[]{queryId, Integer.toString(0)});
        return null;
    }


    @Override
    public final void m(boolean z) {
        bn0 validator = (bn0) this.target;
        // z is not read. The message's id is taken from the map in state and is null when that map
        // has no "id" entry.
        Map params = (Map) this.state;
        validator.getClass();
        HashMap message = new HashMap();
        message.put("messageType", "validatorHtmlLoaded");
        message.put("id", (String) params.get("id"));
        validator.b.b(message);
    }
}
