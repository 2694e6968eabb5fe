/*
 * Pairs a name and a value with a kind; for kind 0, toString passes a builder holding the name and
 * "(" to a helper with the value and ")", and other kinds use Object's default.
 */
package app.cache;

public class NamedResource {
    public final String name;
    public final String value;
    public final int kind;

    public NamedResource(String str, String str2, int i) {
        this.kind = i;
        this.name = str;
        this.value = str2;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                StringBuilder sb = new StringBuilder();
                sb.append(this.name);
                sb.append("(");
                return com.huawei.hms.adapter.a_2.g(sb, this.value, ")");
            default:
                return super.toString();
        }
    }
}
