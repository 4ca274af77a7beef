[
  {"Home": "Broncos", "HomeScore": "24", "Away": "Storm", "AwayScore": "18", "Status": "Full Time"},
  {"Home": "Roosters", "HomeScore": "12", "Away": "Rabbitohs", "AwayScore": "16", "Status": "2nd Half"}
]
