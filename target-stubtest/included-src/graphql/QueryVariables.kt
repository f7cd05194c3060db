package graphql

/**
 * The variables of a GraphQL request: each query's own subclass holds its fields, which are
 * written as the request's "variables" object.
 */
abstract class QueryVariables
