/*
 * Exposes two boolean flags, each defaulting to false. Both come from one package-scoped factory
 * in the static initializer, and each getter reads the flag's current value on every call.
 */
package app.data2;

public final class MeasurementFlags implements MeasurementFlagsSource {
    public static final FlagValue<Boolean> euidClientDev;
    public static final FlagValue<Boolean> euidService;

    @Override
    public final boolean isEuidClientDev() {
        return euidClientDev.get().booleanValue();
    }

    @Override
    public final boolean isEuidService() {
        return euidService.get().booleanValue();
    }

    static {
        FlagFactory factory = new FlagFactory(FlagUris.forPackage("com.google.android.gms.measurement"));
        euidClientDev = factory.createBoolean("measurement.euid.client.dev", false);
        euidService = factory.createBoolean("measurement.euid.service", false);
    }
}
