package unnamed;

/**
 * Back handling through the platform's animated back callbacks (API 34).
 */
public class UpsideDownCakeBackend extends TiramisuBackend {
}
