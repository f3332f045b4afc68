package unnamed;

public final class ji5 {
    public String a;
    public String b;
}
