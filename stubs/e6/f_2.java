package e6;

/** Stand-in for a Play-services task OnSuccessListener (e6.f_2) that TaskCallback implements. */
public interface f_2 {
    void onSuccess(Object result);
}
