/*
 * Declares a lookup that reports which of four collection states applies to a named partner SDK.
 * Each state carries a fixed integer code from 0 to 3.
 */
package app.consent;

public interface CollectionPolicy {
  enum CollectionState {
    NONE(0),
    SDK(1),
    GLOBAL(2),
    COMBINED(3);

    private final int value;

    CollectionState(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }
  }

  CollectionState resolveState(String partnerSdkName);
}
