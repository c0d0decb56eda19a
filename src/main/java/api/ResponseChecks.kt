package api

import app.api.ApiResponse2
import app.api.ApiStatusChecks
import com.fenlanor.platform.generated.core.ApiStatusCode

/** ApiStatusChecks.checkStatusCode in the extension form that Kotlin callers use. */
fun ApiResponse2.checkStatusCode(vararg excludeCode: ApiStatusCode) =
    ApiStatusChecks.checkStatusCode(this, excludeCode)
