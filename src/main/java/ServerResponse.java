/** Represents a server response, pairing a Command with the command's sender. */
public final class ServerResponse {
  public ServerResponse(String sender, Command command) {
    // Rejecting null here lets equals, hashCode and toString dereference both fields without
    // checks.
    if ((sender == null) || (command == null)) {
      throw new IllegalArgumentException("ServerResponse must have non-null components");
    }

    this.sender = sender;
    this.command = command;
  }

  public ServerResponse(String sender, Command.Type type, String param0, String param1,
                        String payload) {
    // Validation is delegated to the Command constructor, which throws IllegalArgumentException
    // for a bad type, parameter count or payload.
    this(sender, new Command(type, param0, param1, payload));
  }

  public ServerResponse(String sender, Command.Type type, String payload) {
    this(sender, new Command(type, payload));
  }

  public String getSender() {
    return sender;
  }
  public Command getCommand() {
    return command;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if ((o == null) || (getClass() != o.getClass())) return false;

    ServerResponse that = (ServerResponse) o;

    if (!command.equals(that.command)) return false;
    if (!sender.equals(that.sender)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = sender.hashCode();
    result = (31 * result) + command.hashCode();
    return result;
  }

  @Override
  public String toString() {
    // Prefixes the sender with ':' and a single space, so a sender "srv" with the command "JOIN
    // #c" renders as ":srv JOIN #c". parseServerResponse splits this at the first space.
    return ":" + sender + " " + command.toString();
  }

  private final String sender;
  private final Command command;
}
