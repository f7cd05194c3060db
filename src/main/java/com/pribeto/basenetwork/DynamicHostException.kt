/*
 * Thrown by DynamicHost.byDefaultAddress when an address matches no DynamicHost.
 */
package com.pribeto.basenetwork

class DynamicHostException : Exception("Unknown dynamic host requested")
