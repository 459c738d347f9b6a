/*
 * Checks Command's per-type rules for parameter count and payload, and the
 * IllegalArgumentException its constructor and getParameter throw for invalid input. It also
 * checks the protocol line toString renders and value equality.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Tests building, validating, rendering and comparing commands. */
final class CommandTest {

  @Test
  void buildsFromPartsAndReadsThemBack() {
    Command kick = new Command(Command.Type.KICK, "#c", "bob", "bye now");
    assertEquals(Command.Type.KICK, kick.getType());
    assertEquals(2, kick.getParameterCount());
    assertEquals("#c", kick.getParameter(0));
    assertEquals("bob", kick.getParameter(1));
    assertEquals("bye now", kick.getPayload());
  }

  @Test
  void constructorAppliesEachTypesRules() {
    // Entries are indexed by ordinal, so this array must list the types in Command.Type
    // declaration order. Adding or reordering a type means editing it here too.
    String[] rules = {"CONNECT 0", "NICK 1", "CREATE 2", "JOIN 1", "NAMES 1 required",
                      "MESG 1 required", "LEAVE 1 optional", "KICK 2 optional", "QUIT 0",
                      "INVITE 2", "ERROR 1 optional"};
    for (Command.Type type : Command.Type.values()) {
      int count = Command.Type.getNumParams(type);
      // Required takes precedence over optional; a type that allows no payload gets an empty
      // suffix.
      String payloadRule = Command.Type.requiresPayload(type) ? " required"
                           : Command.Type.allowsPayload(type) ? " optional" : "";
      assertEquals(rules[type.ordinal()], type + " " + count + payloadRule);
      // Builds the smallest valid argument set. For example, NAMES has count 1 and requires a
      // payload, so it gets ("a", null, "p"), while CONNECT gets all nulls.
      String param0 = (count >= 1) ? "a" : null;
      String param1 = (count == 2) ? "b" : null;
      String payload = Command.Type.requiresPayload(type) ? "p" : null;
      assertEquals(count, new Command(type, param0, param1, payload).getParameterCount());
      if (Command.Type.allowsPayload(type)) {
        // No assertion is needed here, because a thrown exception would fail the test.
        new Command(type, param0, param1, "p");
      } else {
        assertThrows(IllegalArgumentException.class,
                     () -> new Command(type, param0, param1, "p"), type.toString());
      }
      if (Command.Type.requiresPayload(type)) {
        assertThrows(IllegalArgumentException.class,
                     () -> new Command(type, param0, param1, null), type.toString());
      }
    }
  }

  @Test
  void constructorRejectsNullTypeAndWrongParameters() {
    assertThrows(IllegalArgumentException.class, () -> new Command(null, null));
    // The test requires the error message to name param1 when the only parameter is in the second
    // slot.
    IllegalArgumentException gap = assertThrows(IllegalArgumentException.class,
        () -> new Command(Command.Type.JOIN, null, "#c", null));
    assertTrue(gap.getMessage().contains("param1"));
    // Like the CONNECT case below, the two-argument form supplies no parameters, so JOIN is left
    // without its one required parameter.
    assertThrows(IllegalArgumentException.class, () -> new Command(Command.Type.JOIN, null));
    // CONNECT takes zero parameters, so any supplied parameter is rejected.
    assertThrows(IllegalArgumentException.class,
                 () -> new Command(Command.Type.CONNECT, "a", null, null));
  }

  @Test
  void getParameterRejectsIndexesOutsideTheCount() {
    Command join = new Command(Command.Type.JOIN, "#c", null, null);
    // Valid indexes run from 0 to count minus 1, so for JOIN only 0 is accepted. An out-of-range
    // index raises IllegalArgumentException, not an index exception.
    assertThrows(IllegalArgumentException.class, () -> join.getParameter(-1));
    assertThrows(IllegalArgumentException.class, () -> join.getParameter(1));
    Command connect = new Command(Command.Type.CONNECT, null);
    assertThrows(IllegalArgumentException.class, () -> connect.getParameter(0));
  }

  @Test
  void rendersAsProtocolLine() {
    assertEquals("CONNECT", new Command(Command.Type.CONNECT, null).toString());
    assertEquals("JOIN #c", new Command(Command.Type.JOIN, "#c", null, null).toString());
    assertEquals("CREATE #c alice",
                 new Command(Command.Type.CREATE, "#c", "alice", null).toString());
    // Null parameters are omitted, and the payload follows " :" verbatim, with doubled and
    // trailing spaces kept.
    assertEquals("MESG #c :hi  there ",
                 new Command(Command.Type.MESG, "#c", null, "hi  there ").toString());
  }

  @Test
  void comparesAsValues() {
    Command kick = new Command(Command.Type.KICK, "#c", "bob", "bye");
    Command same = new Command(Command.Type.KICK, "#c", "bob", "bye");
    assertEquals(kick, same);
    assertEquals(kick.hashCode(), same.hashCode());
    assertNotEquals(kick, null);
    // A Command is never equal to its own rendered string.
    assertNotEquals(kick, "KICK #c bob :bye");
    assertNotEquals(new Command(Command.Type.INVITE, "#c", "bob", null),
                    new Command(Command.Type.KICK, "#c", "bob", null));
    assertNotEquals(kick, new Command(Command.Type.KICK, "#d", "bob", "bye"));
    assertNotEquals(kick, new Command(Command.Type.KICK, "#c", "eve", "bye"));
    assertNotEquals(kick, new Command(Command.Type.KICK, "#c", "bob", "later"));
    Command noPayload = new Command(Command.Type.KICK, "#c", "bob", null);
    // Both directions are checked so that equals stays symmetric when only one side has a null
    // payload.
    assertNotEquals(kick, noPayload);
    assertNotEquals(noPayload, kick);
  }
}
