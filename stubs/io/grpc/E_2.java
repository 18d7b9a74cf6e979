package io.grpc;

/** Stand-in for a renamed gRPC class (not served): only the members that the project's files call. */
public class E_2 {
}
