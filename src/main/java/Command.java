/** Represents a valid IRC command. */
public final class Command {

  // Enumeration of valid command types.
  public enum Type {
    CONNECT,
    NICK,
    CREATE,
    JOIN,
    NAMES,
    MESG,
    LEAVE,
    KICK,
    QUIT,
    INVITE,
    ERROR;

    /**
     * Returns the exact parameter count a type needs, and the constructor rejects any command
     * whose filled-in parameters differ. For example, KICK, CREATE and INVITE need two, CONNECT
     * and QUIT none, and every other type, ERROR included, falls through to one.
     */
    public static int getNumParams(Command.Type type) {
      switch (type) {
        case CONNECT:
        case QUIT:
          return 0;
        case CREATE:
        case KICK:
        case INVITE:
          return 2;
        default:
          return 1;
      }
    }

    /**
     * A payload is optional for these types, and the constructor rejects a payload on any other
     * type.
     */
    public static boolean allowsPayload(Command.Type type) {
      switch (type) {
        case KICK:
        case MESG:
        case ERROR:
        case LEAVE:
        case NAMES:
          return true;
        default:
          return false;
      }
    }

    /**
     * These are a subset of the allowsPayload types, so MESG and NAMES must carry a payload, while
     * KICK, LEAVE and ERROR may omit it.
     */
    public static boolean requiresPayload(Command.Type type) {
      switch (type) {
        case MESG:
        case NAMES:
          return true;
        default:
          return false;
      }
    }
  }

  public Command(Command.Type type, String param0, String param1, String payload) {
    if (type == null) {
      throw new IllegalArgumentException("type must be non-null");
    }

    // Fields are assigned before validating because the error messages below build their text from
    // toString, which reads these fields.
    this.type = type;
    firstParam = param0;
    secondParam = param1;
    this.payload = payload;

    // The parameter count is inferred from which slots are non-null, so a second parameter with no
    // first would otherwise be counted as zero and hidden.
    if ((firstParam == null) && (secondParam != null)) {
      throw new IllegalArgumentException("param1 should be null when param0 is null, in command " +
                                         this);
    }

    // For example, new Command(KICK, "#c", null, null) has one parameter, but KICK needs two, so
    // this throws.
    if (getParameterCount() != Command.Type.getNumParams(this.type)) {
      throw new IllegalArgumentException("Invalid number of parameters for command " + this);
    }
    if (((payload != null) && !Command.Type.allowsPayload(type)) ||
        ((payload == null) && Command.Type.requiresPayload(type))) {
      throw new IllegalArgumentException("Invalid payload for command " + this);
    }
  }

  /**
   * Fills in no parameters, so it passes the count check only for CONNECT and QUIT. new
   * Command(MESG, "hi") throws because MESG needs one parameter.
   */
  public Command(Command.Type type, String payload) {
    this(type, null, null, payload);
  }

  public Command.Type getType() {
    return type;
  }

  public String getParameter(int index) {
    // Valid indexes come from the filled-in slots, which the constructor has already matched to
    // the type's count.
    if ((index < 0) || (index >= getParameterCount())) {
      throw new IllegalArgumentException("Cannot access parameter " + index + " from command " +
                                         this);
    }

    if (index == 0) {
      return firstParam;
    } else {
      return secondParam;
    }
  }

  public int getParameterCount() {
    if (firstParam == null) {
      return 0;
    } else if (secondParam == null) {
      return 1;
    } else {
      return 2;
    }
  }

  public String getPayload() {
    return payload;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if ((o == null) || (getClass() != o.getClass())) return false;

    Command command = (Command) o;

    if (type != command.type) return false;
    if (firstParam != null ? !firstParam.equals(command.firstParam) : command.firstParam != null) {
      return false;
    }
    if (secondParam != null ? !secondParam.equals(command.secondParam)
                            : command.secondParam != null) {
      return false;
    }
    if (payload != null ? !payload.equals(command.payload) : command.payload != null) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Combines the same four fields that equals compares, with null treated as 0, so equal
    // commands produce equal hashes.
    int result = type.hashCode();
    result = (31 * result) + (firstParam != null ? firstParam.hashCode() : 0);
    result = (31 * result) + (secondParam != null ? secondParam.hashCode() : 0);
    result = (31 * result) + (payload != null ? payload.hashCode() : 0);
    return result;
  }

  /**
   * Yields an empty string when there are no parameters, and the two parameters are separated by a
   * single space.
   */
  private String joinParameters() {
    StringBuilder builder = new StringBuilder();
    if (firstParam != null) builder.append(firstParam);
    if (secondParam != null) {
      builder.append(" ");
      builder.append(secondParam);
    }
    return builder.toString();
  }

  @Override
  public String toString() {
    String params = joinParameters();
    boolean noParams = (getParameterCount() == 0);

    // The payload is prefixed with ':' so it can contain spaces. For example, MESG with parameter
    // "#c" and payload "hi there" becomes "MESG #c :hi there", which is the layout
    // CommandParser.parse splits back apart.
    if (noParams && (payload == null)) {
      return type.toString();
    } else if (noParams) {
      return String.format("%s :%s", type, payload);
    } else if (payload == null) {
      return String.format("%s %s", type, params);
    } else {
      return String.format("%s %s :%s", type, params, payload);
    }
  }

  private final Command.Type type;
  private final String firstParam;
  private final String secondParam;
  private final String payload;
}
