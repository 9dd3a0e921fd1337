/*
 * Empty final class that declares no fields, constructors or methods.
 */
package com.dalladex.base;

public final class DCHApplication_ComponentTreeDeps {
}
