// Stands in for the clinic back end (no real server can be had here): the insurance products and the account's insurance records.
package clinicstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static clinicstub.Store.s;

/**
 * Table "insurances": the insurance products (fields of bean.InsuranceBeanViaCMS, plus "roleIds",
 * the login user types it is offered to; none: offered to all). Table "insuranceRecords": the
 * policies of an account (casUuid, kind "free" or "paid", plus the fields of
 * bean.FreeInsuranceRecordBean / bean.PaidInsuranceRecordBean). No payment service stands in
 * here: a paid policy is only listed once the back office stores it.
 */
final class InsuranceArea {
    private final Store store;

    private InsuranceArea(Store store) {
        this.store = store;
    }

    static void register(Dispatcher d, Store s) {
        InsuranceArea a = new InsuranceArea(s);
        d.user("41009", a::products);                          // roleId (the login user type)
        d.user("25011", r -> a.records(r, "free"));            // loginUserType
        d.user("25012", r -> a.records(r, "paid"));            // loginUserType
    }

    private Object products(Req r) {
        String role = r.str("roleId", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : store.table("insurances")) {
            boolean offered = !o.has("roleIds");
            if (!offered) {
                for (JsonElement e : o.getAsJsonArray("roleIds")) offered |= e.getAsString().equals(role);
            }
            if (offered) rows.add(Store.copy(o, "roleIds"));
        }
        return rows;
    }

    private Object records(Req r, String kind) {
        String casUuid = s(r.account(), "casUuid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : store.where("insuranceRecords", x -> casUuid.equals(s(x, "casUuid")) && kind.equals(s(x, "kind")))) {
            rows.add(Store.copy(o, "casUuid", "kind"));
        }
        return rows;
    }
}
