package com.newrelic.domain.entity.dao

import app.zennono.LabelMapper
import model.DataResult
import com.newrelic.common.date.NRTime
import com.newrelic.data.entity.query.lambda.ErrorDetailQuery
import com.newrelic.data.entity.query.lambda.InvocationsDetailQuery
import com.newrelic.data.entity.query.lambda.LambdaEventQuery
import com.newrelic.network.http.HttpResult
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Pairs a summary query with the Lambda event attributes query for one entity, returning both as a
 * DataResult of summary and detail.
 */
class LambdaFunctionDAOImpl(
    private val lambdaEventQuery: LambdaEventQuery,
    private val errorDetailQuery: ErrorDetailQuery,
    private val invocationsDetailQuery: InvocationsDetailQuery
) {

    suspend fun getErrorDetail(
        accountId: Long,
        entityGuid: String,
        entityName: String,
        transactionName: String,
        timestamp: NRTime
    ): Result<DataResult> {
        return coroutineScope {
            // Both queries run concurrently; a failed query leaves its part of the result empty
            val errorDetail = async { errorDetailQuery.getHttpResult(accountId, entityGuid, entityName, transactionName, timestamp) }
            val lambdaEvent = async { lambdaEventQuery.getHttpResult(accountId, entityGuid, timestamp) }

            // The await order adds no delay, since both requests are already running.
            val errorDetailResult = errorDetail.await()
            val lambdaEventResult = lambdaEvent.await()

            // Error rows are wrapped in the invocations response shape, so the same
            // buildInvocationDetail mapping builds the summary for both errors and invocations.
            val eventTableSummary = when(errorDetailResult) {
                is HttpResult.Success -> LabelMapper.buildInvocationDetail(
                    InvocationsDetailQuery.Response.Data.CurrentUser.ErrorsAndInvocations(
                        InvocationsDetailQuery.Response.Data.CurrentUser.ErrorsAndInvocations.Errors(errorDetailResult.data.results)
                    )
                )
                is HttpResult.Error -> null
            }
            val eventTableDetail = when(lambdaEventResult) {
                is HttpResult.Success -> LabelMapper.buildAttributes(lambdaEventResult.data)
                is HttpResult.Error -> null
            }

            // This is always a success, even when both parts are null, so callers must check the
            // fields. If either query throws instead, coroutineScope cancels the other and
            // rethrows.
            return@coroutineScope Result.success(DataResult(eventTableSummary, eventTableDetail))
        }
    }

    suspend fun getInvocationDetail(
        accountId: Long,
        entityGuid: String,
        entityName: String,
        invocationIds: List<String>,
        timestamp: NRTime
    ): Result<DataResult> {
        return coroutineScope {
            // Both queries run concurrently; a failed query leaves its part of the result empty
            val invocationDetail = async { invocationsDetailQuery.getHttpResult(accountId, entityGuid, entityName, invocationIds, timestamp) }
            val lambdaEvent = async { lambdaEventQuery.getHttpResult(accountId, entityGuid, timestamp) }

            val invocationDetailResult = invocationDetail.await()
            val lambdaEventResult = lambdaEvent.await()

            val eventTableSummary = when(invocationDetailResult) {
                is HttpResult.Success -> LabelMapper.buildInvocationDetail(invocationDetailResult.data)
                is HttpResult.Error -> null
            }
            val eventTableDetail = when(lambdaEventResult) {
                is HttpResult.Success -> LabelMapper.buildAttributes(lambdaEventResult.data)
                is HttpResult.Error -> null
            }

            // As in getErrorDetail, this succeeds even when both parts are null.
            return@coroutineScope Result.success(DataResult(eventTableSummary, eventTableDetail))
        }
    }
}
