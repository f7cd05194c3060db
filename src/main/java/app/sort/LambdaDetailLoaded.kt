/*
 * Lambda detail state carrying the loaded DataResult; toString labels it DataLoaded.
 */
package app.sort

import model.DataResult

data class LambdaDetailLoaded(val lambdaDetailData: DataResult): LambdaDetailState {
    override fun toString(): String {
        return "DataLoaded(lambdaDetailData=$lambdaDetailData)"
    }
}
