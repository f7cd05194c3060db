/*
 * Holds one typed payload, read only through getData.
 */
package com.newrelic.rpm.model.quabedor;

/**
 * GraphQL response object
 *
 */
public class QuabeDorResponse<T> {
    private T data;

    public T getData() { return data; }

}
