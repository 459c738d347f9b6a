/*
 * Checks that a ServerResponse renders as ":" plus the sender plus the command line, and that its
 * two constructors build equal values. It also checks rejection of null parts and value equality.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/** Tests building, rendering and comparing server responses. */
final class ServerResponseTest {

  @Test
  void buildsAndRendersWithSenderPrefix() {
    ServerResponse join =
        new ServerResponse("srv", new Command(Command.Type.JOIN, "#c", null, null));
    assertEquals(":srv JOIN #c", join.toString());
    // The five-argument constructor must equal one built from a ready Command.
    assertEquals(join, new ServerResponse("srv", Command.Type.JOIN, "#c", null, null));
    // QUIT has no parameters, so nothing follows its type after the sender prefix.
    assertEquals(":srv QUIT", new ServerResponse("srv", Command.Type.QUIT, null).toString());
  }

  @Test
  void rejectsNullComponents() {
    Command quit = new Command(Command.Type.QUIT, null);
    assertThrows(IllegalArgumentException.class, () -> new ServerResponse(null, quit));
    assertThrows(IllegalArgumentException.class, () -> new ServerResponse("srv", null));
  }

  @Test
  void comparesAsValues() {
    ServerResponse join = new ServerResponse("srv", Command.Type.JOIN, "#c", null, null);
    ServerResponse same = new ServerResponse("srv", Command.Type.JOIN, "#c", null, null);
    assertEquals(join, same);
    assertEquals(join.hashCode(), same.hashCode());
    assertNotEquals(join, null);
    // Sender and command both take part in equality, so changing either one makes the responses
    // differ.
    assertNotEquals(join, new ServerResponse("srv2", Command.Type.JOIN, "#c", null, null));
    assertNotEquals(join, new ServerResponse("srv", Command.Type.JOIN, "#d", null, null));
  }
}
