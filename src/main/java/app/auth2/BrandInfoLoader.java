/*
 * Loads brand settings by reading the brand.json asset and parsing it into whatever class the
 * caller asks for. A parse that yields null becomes an exception, and every failure inside resolve
 * leaves through rethrow, so callers get the original throwable, unchecked, rather than a wrapped
 * one.
 */
package app.auth2;

import app.platform.FileHelper;
import app.platform.PlatformInfoBase;

import util.ViewUtilsKt;

public final class BrandInfoLoader extends PlatformInfoBase {
    public final FileHelper assets;

    public BrandInfoLoader(FileHelper paramFileHelper) {
        super(paramFileHelper);
        this.assets = paramFileHelper;
    }

    @Override
    public <T> T resolve(Class<T> paramClass) {
        try {
            Object result = ViewUtilsKt.wrapString(this.assets.readAsset("brand.json")).getTypeTokenF(paramClass);
            if (result == null) {
                throw new Exception("☠️ BrandInfo does not exist");
            }
            return (T) result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it as a checked exception.
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
