package com.evnora.phone.nvestigation.model;

/**
 * An empty generic type whose type parameter is not used here.
 */
public class BaseInfo<T> {

}
