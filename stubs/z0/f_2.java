package z0;

/** Stand-in for lifecycle's view-model initializer (z0.f_2, newer than the served 2.3.1): the class it makes. */
public class f_2 {
    public final Class type;

    public f_2(Class type) {
        this.type = type;
    }
}
