package app.sort

/**
 * The state of a Lambda invocation detail: LambdaDetailLoaded, or a LambdaDetailStatus.
 */
interface LambdaDetailState
