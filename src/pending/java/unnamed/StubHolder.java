package unnamed;

public final class StubHolder {
    static {
        // The created instance is discarded; only the effect of constructing it remains.
        new ConstantHolder<>(Defaults.get(), true);
    }

    // Always fails with a NullPointerException.
    public final void throwUnsupported(String message) {
        throw null;
    }
}
