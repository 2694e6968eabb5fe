package consent;

/** Stand-in for the consent SDK's (UMP) request parameters and their builder: {@code flag} = under the age of consent. */
public final class ConsentRequest {
    public boolean flag;

    public ConsentRequest() {
    }

    public ConsentRequest(ConsentRequest builder) {
        this.flag = builder.flag;
    }
}
