package e6;

/** Stand-in for a Play-services task OnCompleteListener (e6.d_2) that TaskCallback implements. */
public interface d_2 {
    void D(i_2 task);
}
