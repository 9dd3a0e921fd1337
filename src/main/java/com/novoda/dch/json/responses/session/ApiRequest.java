package com.novoda.dch.json.responses.session;

// Common base type for request bodies sent to the API.
public abstract class ApiRequest {
}
