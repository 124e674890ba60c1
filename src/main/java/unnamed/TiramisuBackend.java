package unnamed;

/**
 * Back handling through the platform's back callbacks (API 33).
 */
public class TiramisuBackend {
}
