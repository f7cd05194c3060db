package lambdadetail

import app.sort.LambdaDetailState

/**
 * The invocation detail while it loads or after it failed.
 */
enum class LambdaDetailStatus : LambdaDetailState { LOADING, ERROR }
