package app.lambda

// The one-argument callback that the decompiled draw lambdas (BorderDrawLambda) implement: a
// Function1 whose argument is the DrawScope.
typealias Callback = (Any?) -> Unit
